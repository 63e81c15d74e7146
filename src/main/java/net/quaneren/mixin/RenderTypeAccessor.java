package net.quaneren.mixin;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Macht {@link RenderType#create(String, RenderSetup)} zugänglich, damit die Outline
 * als eigener RenderType gebaut werden kann.
 */
@Mixin(RenderType.class)
public interface RenderTypeAccessor {
	@Invoker("create")
	static RenderType quaneren$create(String name, RenderSetup setup) {
		throw new AssertionError("Mixin invoker failed to apply");
	}
}
