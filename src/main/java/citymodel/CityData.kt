package citymodel

import java.io.Serializable

/** One city of the city list, with the address handed back when it is picked. */
class CityData(val address: Address?) {
    class Address(val cityId: Int, val name: String?) : Serializable
}
