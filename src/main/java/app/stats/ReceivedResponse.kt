package app.stats

import hybrid.common.HybridResponse

/** A response already received for a request (e.g. on a redirect). */
interface ReceivedResponse : HybridResponse
