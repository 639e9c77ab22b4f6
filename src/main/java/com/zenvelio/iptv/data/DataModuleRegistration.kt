package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.local.channel.ChannelLocalDataSource
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import com.zenvelio.iptv.data.local.radio.RadioLocalDataSource
import com.zenvelio.iptv.data.local.user.UserLocalDataSource
import com.zenvelio.iptv.data.local.vod.VodLocalDataSource
import com.zenvelio.iptv.data.remote.api.APIClient
import com.zenvelio.iptv.data.remote.api.NetworkDataSource
import com.zenvelio.iptv.data.remote.api.UserAPIClient
import com.zenvelio.iptv.data.remote.api.UserAgentInterceptor
import com.zenvelio.iptv.data.remote.api.UserNetworkDataSource
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.repository.CleanupRepository
import com.zenvelio.iptv.data.repository.RadioRepository
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.CleanupViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelEpgViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelsEpgViewModel
import com.zenvelio.iptv.data.viewmodels.radio.RadioGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.radio.RadioUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.user.AccountInfoViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPostpaidViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPrepaidViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActiveBillingAccountViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActiveBillingServicesViewModel
import com.zenvelio.iptv.data.viewmodels.user.ConfigurationViewModel
import com.zenvelio.iptv.data.viewmodels.user.ConfirmOTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.GetCountriesViewModel
import com.zenvelio.iptv.data.viewmodels.user.GetMobAdvertsViewModel
import com.zenvelio.iptv.data.viewmodels.user.HomeTvViewModel
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.LogoutViewModel
import com.zenvelio.iptv.data.viewmodels.user.OTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.PasswordChangeViewModel
import com.zenvelio.iptv.data.viewmodels.user.PostpaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.data.viewmodels.user.PrepaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.data.viewmodels.user.RequestOTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.SelfCareUrlViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpViewModel
import com.zenvelio.iptv.data.viewmodels.user.SubscriptionPackagesViewModel
import com.zenvelio.iptv.data.viewmodels.user.SupportCallAcceptanceViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpViewModel
import com.zenvelio.iptv.data.viewmodels.vod.FavoriteVodItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.vod.WatchedItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetAllTvSeasonsAndEpisodesViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvSeasonEpisodesViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvShowViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.UpdateEpisodeViewModel
import com.squareup.moshi.Moshi

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

/**
 * Implements (Module) -> Unit so the object can be passed wherever a Module.() -> Unit declaration
 * is expected, because Kotlin treats the two function types as interchangeable.
 */
object DataModuleRegistration : (Module) -> Unit {
    /**
     * Registration only records definitions and constructs nothing. Constructor parameters are
     * resolved by type on first lookup, so the order of the lines below does not matter. Every
     * parameter type must still have a definition in the loaded modules, or that lookup throws.
     */
    override fun invoke(module: Module) {
        //helpers
        module.singleOf(::AppDispatchers)
        // singleOf yields one instance per Koin container, created lazily on first request. Every
        // consumer therefore shares the same database, cache and preferences object.
        module.singleOf(::ChannelsDatabase)
        module.singleOf(::CachedData)
        module.singleOf(::Prefs)
        // Built with no adapters or factories added here. Every class that asks for Moshi receives
        // this same instance.
        module.single { Moshi.Builder().build() }
        module.singleOf(::APIClient)
        module.singleOf(::UserAPIClient)
        module.singleOf(::UserAgentInterceptor)
        module.singleOf(::DataExoHelper)


        // Data sources and repositories are singletons, so all view models read and write through
        // the same instances.
        module.singleOf(::VodLocalDataSource)
        module.singleOf(::RadioLocalDataSource)
        module.singleOf(::UserLocalDataSource)
        module.singleOf(::ChannelLocalDataSource)

        // Repositories get their data sources by constructor type, so adding a second definition
        // of one of those types here would make resolution ambiguous.
        module.singleOf(::VodRepository)
        module.singleOf(::UserRepository)
        module.singleOf(::ChannelRepository)
        module.singleOf(::RadioRepository)
        module.singleOf(::CleanupRepository)

        module.singleOf(::UserNetworkDataSource)
        module.singleOf(::NetworkDataSource)

        // viewmodels
        module.factoryOf(::CleanupViewModel)
        module.factoryOf(::HomeTvViewModel)
        module.factoryOf(::AccountInfoViewModel)
        module.factoryOf(::LoginViewModel)
        module.factoryOf(::LogoutViewModel)
        module.factoryOf(::SelfCareUrlViewModel)
        module.factoryOf(::SignUpViewModel)
        module.factoryOf(::VerifySignUpViewModel)
        module.factoryOf(::GetCountriesViewModel)
        module.factoryOf(::OTPViewModel)
        module.factoryOf(::PasswordChangeViewModel)
        module.factoryOf(::SignUpTopChannelViewModel)
        module.factoryOf(::VerifySignUpTopChannelViewModel)
        module.factoryOf(::GetMobAdvertsViewModel)
        module.factoryOf(::SupportCallAcceptanceViewModel)
        module.factoryOf(::ActivatePromoCodeViewModel)
        module.factoryOf(::ActivateBillingPostpaidViewModel)
        module.factoryOf(::ActiveBillingAccountViewModel)
        module.factoryOf(::ActiveBillingServicesViewModel)
        module.factoryOf(::ActivateBillingPrepaidViewModel)
        module.factoryOf(::PostpaidDeactivateBillingServiceViewModel)
        module.factoryOf(::PrepaidDeactivateBillingServiceViewModel)
        module.factoryOf(::SubscriptionPackagesViewModel)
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
        module.factoryOf(::VodPlayUrlViewModel)
        module.factoryOf(::UpdateEpisodeViewModel)
        module.factoryOf(::GetTvShowViewModel)
        module.factoryOf(::GetTvSeasonEpisodesViewModel)
        module.factoryOf(::GetAllTvSeasonsAndEpisodesViewModel)
        module.factoryOf(::WatchedItemsViewModel)
        module.factoryOf(::FavoriteVodItemsViewModel)
        module.factoryOf(::RadioGroupsViewModel)
        module.factoryOf(::RadioUpdateViewModel)
    }
}
