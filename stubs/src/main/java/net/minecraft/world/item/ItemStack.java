// Stand-in for Minecraft 26.1's ItemStack: an item, and whether its enchantment foil shows.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, false);

    private final Item item;
    private final boolean foil;

    public ItemStack(Item item, boolean foil) {
        this.item = item;
        this.foil = foil;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public boolean hasFoil() {
        return foil;
    }
}
