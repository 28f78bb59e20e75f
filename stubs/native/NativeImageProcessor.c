/* Stand-in for the photo-filter library's native image processor: the filters in stubs/ do their pixel work in Java, so this library only has to load. */
