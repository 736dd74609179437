// Stand-in for the Facebook Audience Network SDK class Ad, which answers no fill (no ads are ever served).
package com.facebook.ads;

/** Something that can be loaded as an ad; passed back to the listeners. */
public interface Ad {
}
