package com.brivono.fs.trframework

/**
 * The removal of all authorizations (kind 0), as the app hands it to BackgroundExecutor.execute.
 */
class RemoveAllTask(kind: Int, framework: TRFramework, delegate: TRFramework.TRErrorDelegate?) :
    TaskRunnable(kind, framework, delegate)
