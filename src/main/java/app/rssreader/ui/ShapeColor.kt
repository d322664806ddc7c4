/*
 * Pairs a Shape with the Color used to fill it.
 */
package app.rssreader.ui

import com.vanniktech.ui.Color

data class ShapeColor(val shape: Shape, val color: Color)
