package app.settings

/** Koin single of FeatureModule (ProviderLambda(22)); nothing reads members from it. */
class PreferencesStore
