// Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value handed to or from Java.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	/**
	 * Never throws in this stub, unlike AIR, which throws FREWrongThreadException when called off
	 * the thread running the extension function.
	 */
	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException {
		return as(String.class);
	}

	public int getAsInt() throws FRETypeMismatchException {
		return as(Integer.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException {
		return as(Boolean.class);
	}

	private <T> T as(Class<T> type) throws FRETypeMismatchException {
		if (!type.isInstance(value)) {
			throw new FRETypeMismatchException();
		}
		return type.cast(value);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
