package app.analysis

/** Koin single of the session screens (DefinitionLambda(18)); nothing reads members from it. */
class ScoreCalculator
