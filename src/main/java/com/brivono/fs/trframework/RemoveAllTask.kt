package com.brivono.fs.trframework

/**
 * The removal of all authorizations (Hotel 0), as the app hands it to BackgroundExecutor.execute.
 */
class RemoveAllTask(Hotel: Int, framework: TRFramework, delegate: TRFramework.TRErrorDelegate?) :
    TaskRunnable(Hotel, framework, delegate)
