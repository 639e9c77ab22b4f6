/*
 * Fills a Koin module passed in by the caller with the data layer's objects. Helpers, the channels
 * database, cache, preferences, Moshi, API clients, local data sources, repositories and network
 * data sources are registered as singletons, and the view models as factories. Nothing is built
 * during registration: each lambda runs only when its type is first requested (for a singleton) or
 * on every request (for a factory), and it gets its own dependencies from the same container.
 * Because lookups happen when an instance is created, the order of declarations here does not
 * decide which instance a dependency receives.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.channel.ChannelLocalDataSource
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import com.zenvelio.iptv.data.local.radio.RadioLocalDataSource
import com.zenvelio.iptv.data.local.user.UserLocalDataSource
import com.zenvelio.iptv.data.local.vod.VodLocalDataSource
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.repository.CleanupRepository
import com.zenvelio.iptv.data.repository.RadioRepository
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.channel.ChannelEpgViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelsEpgViewModel
import com.zenvelio.iptv.data.viewmodels.user.AccountInfoViewModel
import com.zenvelio.iptv.data.viewmodels.user.ConfigurationViewModel
import com.zenvelio.iptv.data.viewmodels.user.ConfirmOTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.GetCountriesViewModel
import com.zenvelio.iptv.data.viewmodels.user.HomeTvViewModel
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.LogoutViewModel
import com.zenvelio.iptv.data.viewmodels.user.OTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.RequestOTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.SelfCareUrlViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

/**
 * Implementing a function of Module lets this object be applied to a module directly as
 * DataModuleRegistration(module), or passed wherever such a function is expected.
 */
object DataModuleRegistration : (Module) -> Unit {
    override fun invoke(module: Module) {
        //helpers
        module.single<AppDispatchers> { AppDispatchersDefinition(this, it) }
        // single yields one instance per Koin container, created lazily on first request. Every
        // consumer therefore shares the same database, cache and preferences object.
        module.single { ChannelsDatabase.create(androidContext()) }
        // Each lambda receives the Koin scope as this and the caller's parameters as it, and
        // passes both on, so the Definition function can resolve further dependencies and read any
        // values supplied at the call site.
        module.single { CachedDataDefinition(this, it) }
        // singleOf calls the Prefs constructor and resolves each argument from the container by
        // type. If a needed type has no registration, the failure appears on first request, not
        // here.
        module.singleOf(::Prefs)
        module.single { MoshiDefinition(this, it) }
        module.single { APIClientDefinition(this, it) }
        module.single { UserAPIClientDefinition(this, it) }
        module.single { UserAgentInterceptorDefinition(this, it) }
        module.single { DataExoHelperDefinition(this, it) }


        // The type argument binds the instance to the interface, so code that asks for
        // VodLocalDataSource gets it, but a request for the concrete class would not match this
        // entry.
        module.single<VodLocalDataSource> { VodLocalDataSourceDefinition(this, it) }
        module.single<RadioLocalDataSource> { RadioLocalDataSourceDefinition(this, it) }
        module.single<UserLocalDataSource> { UserLocalDataSourceDefinition(this, it) }
        module.single<ChannelLocalDataSource> { ChannelLocalDataSourceDefinition(this, it) }

        // Repositories are bound to their interface types in the same way, and each stays a single
        // shared instance for the whole container.
        module.single<VodRepository> { VodRepositoryDefinition(this, it) }
        module.single<UserRepository> { UserRepositoryDefinition(this, it) }
        module.single<ChannelRepository> { ChannelRepositoryDefinition(this, it) }
        module.single<RadioRepository> { RadioRepositoryDefinition(this, it) }
        module.single<CleanupRepository> { CleanupRepositoryDefinition(this, it) }

        // These have no type argument, so they are registered under whatever type the lambda
        // returns.
        module.single { UserNetworkDataSourceDefinition(this, it) }
        module.single { NetworkDataSourceDefinition(this, it) }

        // viewmodels
        module.factory { CleanupViewModelDefinition(this, it) }
        // factoryOf creates a new HomeTvViewModel on every request, with its constructor arguments
        // resolved from the container, so two injections never share view-model state through
        // Koin.
        module.factoryOf(::HomeTvViewModel)
        module.factoryOf(::AccountInfoViewModel)
        module.factoryOf(::LoginViewModel)
        module.factoryOf(::LogoutViewModel)
        module.factoryOf(::SelfCareUrlViewModel)
        module.factoryOf(::SignUpViewModel)
        module.factoryOf(::VerifySignUpViewModel)
        module.factoryOf(::GetCountriesViewModel)
        module.factoryOf(::OTPViewModel)
        // Lambda factories pass call-site parameters on as it, which lets a consumer supply values
        // through parametersOf when requesting these view models.
        module.factory { PasswordChangeViewModelFactory(this, it) }
        module.factory { SignUpTopChannelViewModelFactory(this, it) }
        module.factory { VerifySignUpTopChannelViewModelDefinition(this, it) }
        module.factory { GetMobAdvertsViewModelDefinition(this, it) }
        module.factory { SupportCallAcceptanceViewModelDefinition(this, it) }
        module.factory { ActivatePromoCodeViewModelDefinition(this, it) }
        module.factory { ActivateBillingPostpaidViewModelDefinition(this, it) }
        module.factory { ActiveBillingAccountViewModelDefinition(this, it) }
        module.factory { ActiveBillingServicesViewModelDefinition(this, it) }
        module.factory { ActivateBillingPrepaidViewModelDefinition(this, it) }
        module.factory { PostpaidDeactivateBillingServiceViewModelDefinition(this, it) }
        module.factory { PrepaidDeactivateBillingServiceViewModelDefinition(this, it) }
        module.factory { SubscriptionPackagesViewModelDefinition(this, it) }
        module.factoryOf(::RequestOTPViewModel)
        module.factoryOf(::ConfirmOTPViewModel)
        module.factoryOf(::ConfigurationViewModel)
        module.factoryOf(::ChannelPlayUrlViewModel)
        module.factoryOf(::ChannelEpgViewModel)
        module.factoryOf(::ChannelsEpgViewModel)
        module.factoryOf(::ChannelGroupsViewModel)
        module.factoryOf(::ChannelUpdateViewModel)
        module.factoryOf(::VodGroupViewModel)
        module.factoryOf(::VodGroupsViewModel)
        module.factoryOf(::VodItemUpdateViewModel)
        // Every get of this type runs the lambda again, so a separate instance is built for each
        // consumer.
        module.factory { VodPlayUrlViewModelFactory(this, it) }
        module.factory { UpdateEpisodeViewModelFactory(this, it) }
        module.factory { GetTvShowViewModelDefinition(this, it) }
        module.factory { GetTvSeasonEpisodesViewModelDefinition(this, it) }
        module.factory { GetAllTvSeasonsAndEpisodesViewModelDefinition(this, it) }
        module.factory { WatchedItemsViewModelDefinition(this, it) }
        module.factory { FavoriteVodItemsViewModelDefinition(this, it) }
        module.factory { RadioGroupsViewModelDefinition(this, it) }
        // The last registration is also a factory, so each request yields a fresh instance.
        module.factory { RadioUpdateViewModelDefinition(this, it) }
    }
}
