// Stand-in for Forge's Capability: a key for data attached to an entity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
