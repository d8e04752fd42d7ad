// Stand-in for the cross-platform tracking SDK's TrackConfig (an outside SDK of the maker): the SDK
// and module that an IndicatorTracker reports for.
package trackconfig

class TrackConfig {
    var sdkType: String? = null
    var sdkVersion: String? = null
    var moduleName: String? = null
    var moduleVersion: String? = null
    var pageUrl: String? = null
}
