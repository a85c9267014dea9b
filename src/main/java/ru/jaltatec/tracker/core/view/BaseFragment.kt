/*
 * Fragment whose layout resource is passed to the Fragment constructor, so subclasses need not
 * inflate it themselves.
 */
package ru.jaltatec.tracker.core.view

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

open class BaseFragment(@LayoutRes layout: Int) : Fragment(layout)
