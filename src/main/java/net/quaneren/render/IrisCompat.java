package net.quaneren.render;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.lang.reflect.Method;

import net.quaneren.QuaneRenClient;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Sichere (reflektive) Kommunikation mit Iris, ohne eine harte Compile-Abhängigkeit.
 */
final class IrisCompat {

	private static final boolean LOADED = FabricLoader.getInstance().isModLoaded("iris");

	private static Object api;
	private static Method inUse;
	private static boolean apiFailed;

	private IrisCompat() {
	}

	static boolean loaded() {
		return LOADED;
	}

	/**
	 * True, wenn Iris gerade ein Shaderpack in Benutzung meldet. Nach einem Fehler
	 * wird nicht mehr gefragt.
	 */
	static boolean shaderPackActive() {
		if (!LOADED || apiFailed) {
			return false;
		}
		try {
			if (api == null) {
				Class<?> apiCls = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
				api = apiCls.getMethod("getInstance").invoke(null);
				inUse = apiCls.getMethod("isShaderPackInUse");
			}
			return (Boolean) inUse.invoke(api);
		} catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
			apiFailed = true;
			QuaneRenClient.LOGGER.warn("Iris-Abfrage (isShaderPackInUse) fehlgeschlagen", e);
			return false;
		}
	}

	/**
	 * Ordnet die Pipeline dem Iris-Programm zu, unter dem sie läuft. {@code HAND}
	 * für die Outline-Geometrie, {@code EMISSIVE_ENTITIES} für den Glow-Pass.
	 * No-op ohne Iris. Fehler = Warnung, nie ein Crash.
	 */
	static void assign(RenderPipeline pipeline, String program) {
		if (!LOADED) {
			return;
		}
		try {
			Class<?> apiCls = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
			Class<?> progCls = Class.forName("net.irisshaders.iris.api.v0.IrisProgram");
			Object inst = apiCls.getMethod("getInstance").invoke(null);
			Object phase = Enum.valueOf((Class) progCls, program);
			Method assign = apiCls.getMethod("assignPipeline", RenderPipeline.class, progCls);
			assign.invoke(inst, pipeline, phase);
			QuaneRenClient.LOGGER.info("Iris erkannt: Outline-Pipeline dem Programm {} zugeordnet", program);
		} catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
			QuaneRenClient.LOGGER.warn(
					"Iris-Zuordnung ({}) fehlgeschlagen, Outline evtl. nicht mit Shaderpack sichtbar",
					program, e);
		}
	}
}
