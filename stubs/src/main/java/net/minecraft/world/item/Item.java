// Stand-in for Minecraft 26.1's Item: its id is kept by BuiltInRegistries.ITEM.
package net.minecraft.world.item;

public class Item { }
