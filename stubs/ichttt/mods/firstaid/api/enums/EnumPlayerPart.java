// Stand-in for First Aid's EnumPlayerPart: the eight parts, each with its armor slot.
package ichttt.mods.firstaid.api.enums;

import net.minecraft.inventory.EntityEquipmentSlot;

public enum EnumPlayerPart {
    HEAD(EntityEquipmentSlot.HEAD), BODY(EntityEquipmentSlot.CHEST), LEFT_ARM(EntityEquipmentSlot.CHEST), RIGHT_ARM(EntityEquipmentSlot.CHEST),
    LEFT_LEG(EntityEquipmentSlot.LEGS), RIGHT_LEG(EntityEquipmentSlot.LEGS), LEFT_FOOT(EntityEquipmentSlot.FEET), RIGHT_FOOT(EntityEquipmentSlot.FEET);

    public final EntityEquipmentSlot slot;

    EnumPlayerPart(EntityEquipmentSlot slot) { this.slot = slot; }
}
