package app.rssreader.ui

/** The outlines ShapeColorDrawable can fill. */
enum class Shape {
  CIRCLE,
  SQUARE,
  TRIANGLE,
  ARROW,
}
