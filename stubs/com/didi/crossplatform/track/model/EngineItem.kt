// Stand-in for the cross-platform tracking SDK's model (an outside SDK of the maker): the indicator
// that a tracker reports, by name.
package com.didi.crossplatform.track.model

class EngineItem {
    class CommonIndicator(val name: String)
}
