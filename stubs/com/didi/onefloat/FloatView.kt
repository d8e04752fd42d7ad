// Stand-in for the floating-window SDK's FloatView (an outside SDK of the maker): the type only,
// which the app's FloatDsl callbacks take.
package com.didi.onefloat

class FloatView
