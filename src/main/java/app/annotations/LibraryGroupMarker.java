package app.annotations;

import i.c0_2;

/**
 * Has no members; only its annotation applies to implementers.
 */
@c0_2(c0_2.a_2.LIBRARY_GROUP)
public interface LibraryGroupMarker { }
