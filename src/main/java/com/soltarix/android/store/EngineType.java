/*
 * Three engine kinds; ordinals follow declaration order, so reordering changes them.
 */
package com.soltarix.android.store;

public enum EngineType { ENGINE_DUMMY, ENGINE_SAPA, ENGINE_GLSL }
