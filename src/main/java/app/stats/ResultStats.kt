package app.stats

/**
 * Stat codes: 1 marks a hit, 0 a miss; no other values are defined.
 */
const val RES_STAT_HIT  = 1 // found
const val RES_STAT_MISS = 0 // not found
