/*
 * Builds one Gson instance and shares it between a program parser and an exercise parser. Each
 * parser reads the whole stream as one root object. It then stamps every parsed item with the
 * caller's source ID and returns the root's list. The stream is never closed here, so the caller
 * keeps ownership of it.
 */
package com.cysavio.facefitness.remote.res.parse

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cysavio.facefitness.domain.common.src.ExercisesParser
import com.cysavio.facefitness.domain.common.src.ProgramsParser
import com.cysavio.facefitness.domain.ex.ex.Exercise
import com.cysavio.facefitness.domain.prog.Program
import com.cysavio.facefitness.remote.res.parse.pojo.ExercisesRootPojo
import com.cysavio.facefitness.remote.res.parse.pojo.ProgramsRootPojo
import java.io.InputStream
import java.io.InputStreamReader

internal class GsonParsersHolder {

    private val gson: Gson = GsonBuilder().create()

    val programsParser: ProgramsParser
            = HeldProgramsParser(gson)

    val exercisesParser: ExercisesParser
            = HeldExercisesParser(gson)

    private class HeldProgramsParser(
            private val gson: Gson

    ) : ProgramsParser {

        override fun parse(
                istream: InputStream,
                srcID: Byte

        ): List<Program> {

            val reader = InputStreamReader(istream)

            val rootPojo = gson.fromJson(reader, ProgramsRootPojo::class.java)

            rootPojo.submitSourceID(srcID)

            return rootPojo.programs
        }
    }

    private class HeldExercisesParser(
            private val gson: Gson

    ) : ExercisesParser {

        override fun parse(
                istream: InputStream,
                srcID: Byte

        ): List<Exercise> {

            val reader = InputStreamReader(istream)

            val rootPojo = gson.fromJson(reader, ExercisesRootPojo::class.java)

            // This must run before the list is returned, because reading an exercise's srcID
            // throws until an ID is submitted. A second submission also throws, so the same root
            // cannot be stamped twice.
            rootPojo.submitSourceID(srcID)

            return rootPojo.exercises
        }
    }
}
