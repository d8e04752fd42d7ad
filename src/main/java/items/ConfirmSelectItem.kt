package items

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/** The selectable rows of the car and seat confirm dialog. */
class ConfirmSelectItem {
    class Car(val carItem: ConfirmInfo.CarItem, var isSelected: Boolean)

    class Seat(val number: Int, var isSelected: Boolean)
}
