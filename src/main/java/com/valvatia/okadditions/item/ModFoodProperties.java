/*
 * Declares an empty class that holds no food properties or members.
 */
package com.valvatia.okadditions.item;

public class ModFoodProperties {
}
