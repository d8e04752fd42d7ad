package sfcsign

/** The driver's SFC sign-up state, and the agreement to sign when not signed yet. */
class SignInfo {
    var signed: Boolean? = null
    var agreementInfo: AgreementInfo? = null

    class AgreementInfo {
        var imageUrl: String? = null
        var tipText: String? = null
        var agreeButtonText: String? = null
        var linkUrl: String? = null
        var scene: String? = null
        var docId: String? = null
        var buttonInfo: ButtonInfo? = null
    }

    class ButtonInfo {
        var title: String? = null
        var content: String? = null
        var linkText: String? = null
        var agreeButton: String? = null
        var refuseButton: String? = null
    }
}
