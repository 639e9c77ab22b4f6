/*
 * Koin factory lambda creating a SupportCallAcceptanceViewModel, with its single dependency
 * resolved by type from the scope and parameters ignored.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.viewmodels.user.SupportCallAcceptanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SupportCallAcceptanceViewModelDefinition : Function2<Scope, ParametersHolder, SupportCallAcceptanceViewModel> = { scope, _ ->
    SupportCallAcceptanceViewModel(
        scope.get()
    )
}
