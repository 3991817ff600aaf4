/*
 * Static helpers that build strings, fill a HashMap, write debug logs, compute scaled floats and
 * mixed hash codes, and throw ClassCastException from null checks. They share no state, so each
 * can be called alone and in any order.
 */
package app.text;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.microsoft.cognitiveservices.speech.PropertyCollection;
import com.microsoft.cognitiveservices.speech.util.Contracts;
import com.microsoft.cognitiveservices.speech.util.IntRef;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;


import android.util.Log;

public abstract class ConcatUtilKt {
   public static String concat(String first, String second) {
      return first + second;
   }

   /**
    * String.valueOf maps null to the four-character text null, so lengthPlus(null, 2) returns 6
    * rather than throwing.
    */
   public static int lengthPlus(String text, int extra) {
      return String.valueOf(text).length() + extra;
   }

   /**
    * throwIfFail runs first, so a failing result code throws before any PropertyCollection is
    * built for the handle.
    */
   public static PropertyCollection createPropertyCollection(long result, IntRef handle) {
      Contracts.throwIfFail(result);
      return new PropertyCollection(handle);
   }

   /**
    * Returns the builder, not a String, so callers can keep appending; prefix (, 3, a comma, 4 and
    * suffix ) yield (3,4).
    */
   public static StringBuilder buildIntIntString(String prefix, int first, String middle, int second, String suffix) {
      return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
   }

   /**
    * capacity only presizes the buffer and does not cap the result; a negative value throws
    * NegativeArraySizeException.
    */
   public static String concat3(int capacity, String first, String second, String third) {
      return (new StringBuilder(capacity)).append(first).append(second).append(third).toString();
   }

   /**
    * In these StringBuilder(prefix) helpers a null prefix throws NullPointerException, while a
    * null appended later becomes the text null.
    */
   public static String concatInt(String prefix, int value) {
      return (new StringBuilder(prefix)).append(value).toString();
   }

   public static StringBuilder buildIntString(String prefix, int value, String suffix) {
      return new StringBuilder(prefix).append(value).append(suffix);
   }

   public static String concatIntString(String prefix, int value, String suffix) {
      return (new StringBuilder(prefix)).append(value).append(suffix).toString();
   }

   public static String concatFragment(String prefix, Fragment fragment, String suffix) {
      return (new StringBuilder(prefix)).append(fragment).append(suffix).toString();
   }

   public static String concatTwo(String prefix, String suffix) {
      return (new StringBuilder(prefix)).append(suffix).toString();
   }

   public static String concatThree(String prefix, String middle, String suffix) {
      return (new StringBuilder(prefix)).append(middle).append(suffix).toString();
   }

   /**
    * Mutates the caller's builder, so the appended text stays in it after the String is returned.
    */
   public static String appendIntString(StringBuilder builder, int value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static StringBuilder buildTwoStrings(String first, String second) {
      return (new StringBuilder()).append(first).append(second);
   }

   public static StringBuilder buildThreeStrings(String prefix, String middle, String suffix) {
      return new StringBuilder(prefix).append(middle).append(suffix);
   }

   public static String appendTwoStrings(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   /**
    * Values are autoboxed and put in order, so for equal keys the later value wins: firstKey and
    * secondKey both a, values 1 and 2, leave a mapped to 2.
    */
   public static void putAllEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
      map.put(thirdKey, thirdValue);
      map.put(fourthKey, fourthValue);
   }

   /**
    * The tag comes last; the logged message is prefix followed by value.
    */
   public static void logIntString(String prefix, int value, String tag) {
      Log.d(tag, (new StringBuilder(prefix)).append(value).toString());
   }

   public static void logTwoStrings(String prefix, String suffix, String tag) {
      Log.d(tag, (new StringBuilder(prefix)).append(suffix).toString());
   }

   /**
    * Returns normally only for null; any non-null argument throws ClassCastException, as in the
    * two other null checks below.
    */
   public static void checkNullContinuation(kotlin.coroutines.CoroutineContext context) {
      if (context != null) {
         throw new ClassCastException();
      }
   }

   /**
    * Value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
    */
   public static float lerpScaled(float value, float origin, float scale, float offset) {
      return (value - origin) * scale + offset;
   }

   /**
    * Integer.hashCode returns the value itself, so 7, seed 31, multiplier 17 give (7 + 31) * 17 =
    * 646; large products wrap in int arithmetic.
    */
   public static int hashMix(int value, int seed, int multiplier) {
      return (Integer.hashCode(value) + seed) * multiplier;
   }

   /**
    * A null value throws NullPointerException from hashCode.
    */
   public static int hashMixString(String value, int seed, int multiplier) {
      return (value.hashCode() + seed) * multiplier;
   }

   public static void noOp() {
   }

   public static void checkNullLayout(LinearLayout layout) {
      if (layout != null) {
         throw new ClassCastException();
      }
   }

   public static void failCast(Object value) {
      throw new ClassCastException();
   }

   public static void checkNullObject(Object value) {
      if (value != null) {
         throw new ClassCastException();
      }
   }
}
