/*
 * Koin factory lambda that builds an ActivateBillingPostpaidViewModel, resolving its one
 * constructor dependency from the scope and ignoring passed parameters.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPostpaidViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ActivateBillingPostpaidViewModelDefinition: Function2<Scope, ParametersHolder, ActivateBillingPostpaidViewModel> =
    { scope, _ ->
        ActivateBillingPostpaidViewModel(scope.get())
    }
