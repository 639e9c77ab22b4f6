/*
 * Koin factory lambda creating an ActivatePromoCodeViewModel, with its single dependency resolved
 * by type from the scope and parameters ignored.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ActivatePromoCodeViewModelDefinition: Function2<Scope, ParametersHolder, ActivatePromoCodeViewModel> =
    { scope, _ ->
        ActivatePromoCodeViewModel(scope.get())
    }
