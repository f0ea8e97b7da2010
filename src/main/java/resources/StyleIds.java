/*
 * Holds a single style resource id constant.
 */
package resources;

public final class StyleIds {

	public static final int id = 2132018340;

}
