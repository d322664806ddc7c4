/*
 * Extends Action with a read-only flag telling whether the action is selected.
 */
package com.vanniktech.ui

interface SelectableAction : Action {
	val isSelected: Boolean
}
