package pickerdialog

/** The picker dialog's panel: background drawable and vertical padding (px). */
class PickerDialogStyle {
    var backgroundResource: Int = 0
    var paddingTop: Int = 0
    var paddingBottom: Int = 0
}
