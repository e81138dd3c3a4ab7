/*
 * Four variants each carry a fixed numeric id, and byId looks a variant up by that id through a
 * table sorted by id.
 */
package com.valvatia.okadditions.entity.custom;

import java.util.Arrays;
import java.util.Comparator;

public enum CebolloVariant {

    DOROKO(0), DOREKO(1), DARAKO(2), DIRAKO(3);

    private static final CebolloVariant[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(CebolloVariant::getId)).toArray(CebolloVariant[]::new);
    private final int id;
    CebolloVariant(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static CebolloVariant byId(int id){
        // Ids wrap around the four entries, so 5 % 4 = 1 gives DOREKO.
        return BY_ID[id % BY_ID.length];
    }
}
