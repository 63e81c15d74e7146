// Stand-in for Iris's IrisProgram: the programs that Arm Outline assigns.
package net.irisshaders.iris.api.v0;

public enum IrisProgram { HAND, EMISSIVE_ENTITIES }
