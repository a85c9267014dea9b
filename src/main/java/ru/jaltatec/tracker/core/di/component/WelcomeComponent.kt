/*
 * Child graph for the activation screens, code entry and deep link, adding WelcomeModule to the
 * app bindings; killWelcomeComponent releases it.
 */
package ru.jaltatec.tracker.core.di.component

import dagger.Subcomponent
import ru.jaltatec.tracker.core.di.module.WelcomeModule
import ru.jaltatec.tracker.main.welcome.DeeplinkActivationFragment
import ru.jaltatec.tracker.main.welcome.EnterCodeFragment

@Subcomponent(modules = [WelcomeModule::class])
interface WelcomeComponent {

    fun inject(welcomeFragment: EnterCodeFragment)

    fun inject(deeplinkActivationFragment: DeeplinkActivationFragment)
}
