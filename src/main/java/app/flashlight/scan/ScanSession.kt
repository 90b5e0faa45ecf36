package app.flashlight.scan

/** The scan screen's session object; the screen keeps one for as long as the process lives. */
class ScanSession
