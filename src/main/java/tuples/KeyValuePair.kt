/*
 * Holds one nullable key and one nullable value. AndroidUtilsTest passes such pairs to toHashMap.
 */
package tuples

class KeyValuePair(val key: Any?, val value: Any?)
