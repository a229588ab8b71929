// Stand-in for the Adobe AIR runtime's FRETypeMismatchException: a value read as another type.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
}
