/* Stand-in for the native library iuczzwjq, which NativeLoaderApp loads at start. The app's Java
 * code calls none of its functions, so the library is empty. */
