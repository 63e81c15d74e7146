// Stand-in for Minecraft 26.1's BuiltInRegistries: an item registry holding the tools and a few other items.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        for (String material : "wooden stone copper iron golden diamond netherite".split(" ")) {
            for (String tool : "sword pickaxe axe shovel hoe spear".split(" ")) {
                ITEM.register(material + "_" + tool, new Item());
            }
        }
        for (String path : "bow crossbow trident mace shield fishing_rod enchanted_book stick apple".split(" ")) {
            ITEM.register(path, new Item());
        }
    }

    public static final class Registry<T> {
        private final Map<Identifier, T> byId = new HashMap<>();
        private final Map<T, Identifier> ids = new HashMap<>();

        void register(String path, T value) {
            Identifier id = Identifier.fromNamespaceAndPath("minecraft", path);
            byId.put(id, value);
            ids.put(value, id);
        }

        public Identifier getKey(T value) {
            return ids.get(value);
        }

        /**
         * An unknown id gives null; Minecraft's item registry returns air instead.
         */
        public T getValue(Identifier id) {
            return byId.get(id);
        }
    }
}
