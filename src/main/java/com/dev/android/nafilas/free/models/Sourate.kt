package com.dev.android.nafilas.free.models

class Sourate : Comparable<Sourate> {
    var chapter = 0
    var name: String? = null
    var folder: String? = null
    var alias: String? = null
    var arabicName: String? = null
    var listaAudioFiles: List<String>? = null
    var listArabicTexts: List<String>? = null
    var listTranscriptTexts: List<String>? = null
    var listTranslateTexts: List<String>? = null

    // Méthode de comparaison pour la classe principale Sourate en fonction de l'ID de chapitre
    override fun compareTo(sourate: Sourate): Int {
        // Only chapter counts, so two sourates with the same chapter compare as 0 even when their
        // other fields differ.
        return chapter.compareTo(sourate.chapter)
    }
}
