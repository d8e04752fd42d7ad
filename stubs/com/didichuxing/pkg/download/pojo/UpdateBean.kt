// Stand-in for the offline-package download SDK's update reply (an outside SDK of the maker): the
// package entry that the app's PkgPaths reads.
package com.didichuxing.pkg.download.pojo

class UpdateBean {
    class PkgsBean(var key: String, var type: String? = null)
}
