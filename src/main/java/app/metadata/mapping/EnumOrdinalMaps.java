package app.metadata.mapping;

import cm.P_2;
import cm.X_2;
import cm.e0_2;
import cm.r_2;
import cm.s_2;
import cm.x;

import kotlin.DeprecationLevel;

// Maps enum ordinals to switch case indices.
public abstract class EnumOrdinalMaps {
   /**
    * Each array maps one enum's ordinals to 1-based case numbers; 0 means an unknown constant.
    */
   public static final int[] $SwitchMap$cm$X_2;
   public static final int[] $SwitchMap$cm$P_2;
   public static final int[] $SwitchMap$cm$e0_2;
   public static final int[] $SwitchMap$kotlin$DeprecationLevel;
   public static final int[] $SwitchMap$cm$r_2;
   public static final int[] $SwitchMap$cm$s_2;
   public static final int[] $SwitchMap$cm$x;

   static {
      // Every table is sized from values() at runtime, so a change in enum order or size cannot
      // throw an index error here.
      int[] varianceOrdinals = new int[X_2.values().length];
      try {
         varianceOrdinals[X_2.IN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         varianceOrdinals[X_2.OUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         varianceOrdinals[X_2.INV.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$cm$X_2 = varianceOrdinals;
      // P_2 adds STAR as case 4 beyond the three shared with X_2.
      int[] projectionOrdinals = new int[P_2.values().length];
      try {
         projectionOrdinals[P_2.IN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         projectionOrdinals[P_2.OUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         projectionOrdinals[P_2.INV.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         projectionOrdinals[P_2.STAR.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$cm$P_2 = projectionOrdinals;
      int[] versionKindOrdinals = new int[e0_2.values().length];
      try {
         versionKindOrdinals[e0_2.LANGUAGE_VERSION.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         versionKindOrdinals[e0_2.COMPILER_VERSION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         versionKindOrdinals[e0_2.API_VERSION.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$cm$e0_2 = versionKindOrdinals;
      // The kotlin DeprecationLevel table comes from a library outside this app, so constants
      // absent at runtime are tolerated the same way.
      int[] deprecationOrdinals = new int[DeprecationLevel.values().length];
      try {
         deprecationOrdinals[DeprecationLevel.WARNING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         deprecationOrdinals[DeprecationLevel.ERROR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         deprecationOrdinals[DeprecationLevel.HIDDEN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$kotlin$DeprecationLevel = deprecationOrdinals;
      int[] effectTypeOrdinals = new int[r_2.values().length];
      try {
         effectTypeOrdinals[r_2.RETURNS_CONSTANT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         effectTypeOrdinals[r_2.CALLS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         effectTypeOrdinals[r_2.RETURNS_NOT_NULL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$cm$r_2 = effectTypeOrdinals;
      int[] invocationOrdinals = new int[s_2.values().length];
      try {
         invocationOrdinals[s_2.AT_MOST_ONCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         invocationOrdinals[s_2.EXACTLY_ONCE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         invocationOrdinals[s_2.AT_LEAST_ONCE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$cm$s_2 = invocationOrdinals;
      // Tables are assigned one by one in order, all within the single static initializer.
      int[] constantOrdinals = new int[x.values().length];
      try {
         constantOrdinals[x.TRUE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         constantOrdinals[x.FALSE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         constantOrdinals[x.NULL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$cm$x = constantOrdinals;
   }
}
