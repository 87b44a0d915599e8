/*
 * Builds a chain of deep link invokers by wrapping a starting invoker in guard decorators. Each
 * onlyWhen call replaces the held invoker with a decorator around it, so the last call becomes the
 * outermost layer. For example, toRoute(x).onlyWhenLogged().onlyWhenFallbackIsOff().build() gives
 * FallbackInvoker(LoggedDeeplinkInvoker(x, login), home). The companion factories supply the
 * starting invoker, and build hands back the current outermost layer.
 */
package br.com.torlalin.cleanversion.deeplink

import android.app.Activity
import br.com.torlalin.cleanversion.home.HomeActivity
import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity

class DeeplinkInvokerBuilder(private var decoratedInvoker: DeeplinkInvoker) {

    @JvmOverloads
    fun onlyWhenLogged(alternativeRoute: DeeplinkInvoker = toLogin().build()): DeeplinkInvokerBuilder {
        decoratedInvoker = LoggedDeeplinkInvoker(decoratedInvoker, alternativeRoute)
        return this
    }

    @JvmOverloads
    fun onlyWhenFallbackIsOff(alternativeRoute: DeeplinkInvoker = toHome().build()): DeeplinkInvokerBuilder {
        decoratedInvoker = FallbackInvoker(decoratedInvoker, alternativeRoute)
        return this
    }

    @JvmOverloads
    fun onlyWhenFeatureFlagIsActive(flag: String,
                                    alternativeRoute: DeeplinkInvoker = toHome().build()): DeeplinkInvokerBuilder {
        decoratedInvoker = FeatureFlagDeeplinkInvoker(flag, decoratedInvoker, alternativeRoute)
        return this
    }

    @JvmOverloads
    fun onlyWhenFeatureFlagIsNotActive(flag: String,
                                       alternativeRoute: DeeplinkInvoker = toHome().build()): DeeplinkInvokerBuilder {
        // Uses the same decorator as onlyWhenFeatureFlagIsActive, but with the two invokers in
        // swapped argument positions.
        decoratedInvoker = FeatureFlagDeeplinkInvoker(flag, alternativeRoute, decoratedInvoker)
        return this
    }

    @JvmOverloads
    fun onlyWhen(condition: () -> Boolean, alternativeRoute: DeeplinkInvoker = toHome().build()): DeeplinkInvokerBuilder {
        // The condition is passed as a lambda and not evaluated here, so its result is not fixed
        // when the chain is built.
        decoratedInvoker = CheckerDeeplinkInvoker(condition, decoratedInvoker, alternativeRoute)
        return this
    }

    fun build(): DeeplinkInvoker {
        // Later calls on this builder reassign the field and wrap the chain further, but the
        // object already returned does not change.
        return decoratedInvoker
    }

    companion object {
        @JvmStatic
        fun toRoute(invoker: DeeplinkInvoker): DeeplinkInvokerBuilder {
            return DeeplinkInvokerBuilder(invoker)
        }

        @JvmStatic
        fun toLogin(): DeeplinkInvokerBuilder {
            return DeeplinkInvokerBuilder(IntentDeeplinkInvoker(NewLoginActivity::class.java))
        }

        @JvmStatic
        @JvmOverloads
        fun toHome(intentPreparations: List<IntentDeeplinkInvoker.IntentPreparation> = listOf()): DeeplinkInvokerBuilder {
            // With the default empty list, the intent is built with no extra preparation steps.
            return DeeplinkInvokerBuilder(IntentDeeplinkInvoker(HomeActivity::class.java, intentPreparations))
        }

        @JvmStatic
        @JvmOverloads
        fun toActivityIntent(activityClass: Class<out Activity>,
                             intentPreparations: List<IntentDeeplinkInvoker.IntentPreparation> = listOf()): DeeplinkInvokerBuilder {
            return DeeplinkInvokerBuilder(IntentDeeplinkInvoker(activityClass, intentPreparations))
        }
    }
}
