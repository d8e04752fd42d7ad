package com.sdk.poibase;

import com.didi.sdk.business.api.Passport;

/**
 * What an address page works on: which address (addressType: 1 pick-up, 2 destination, 3 home,
 * 4 company, 5 way point), for which user, entered from which page. A and B are the host's own
 * extra data types, carried through unchanged.
 */
public class AddressParam<A, B> implements Cloneable {
    public int addressType;
    public String entrancePageId;
    public String callerId;
    /** The field the pages read the user from (its name is the one the callers use). */
    public UserInfoCallback getUserInfoCallback = () -> Passport.getInstance().getUserId();

    @Override
    @SuppressWarnings("unchecked")
    public AddressParam<A, B> clone() {
        try {
            return (AddressParam<A, B>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
