package app.capture

/**
 * Koin single of the sensor features (DefinitionLambda(12); `ExportManager` of sensorModule);
 * nothing reads members from it.
 */
class RecordingController
