// Build step run by Maven (exec, generate-sources) with the JDK's single-file launcher. It does
// for this Maven build what the Android Gradle plugin would do:
//  - clears kapt's output of the last build
//  - unpacks every AAR (classes.jar and libs/*.jar into the class folder, res/ into target/aar-res)
//  - rewrites the few library resource forms that Debian's aapt (v1) rejects
//  - runs aapt once over src/main/res and all library res into target/resources.ap_
//  - writes R.java for the app and for every library package, all with the app's final ids
//  - writes BuildConfig.java from the build settings
//  - writes Robolectric's test_config.properties
//  - maps the Kotlin parcelize compiler plugin onto the plain (non-embeddable) compiler
// Usage: java buildsrc/Prep.java <basedir> <backendUrl> <tokenPositions>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs its stages from main in a fixed order: unpack AARs, run aapt, write R, BuildConfig and the
 * test config, then rewrite the parcelize plugin. The stages pass data to each other only through
 * files under target, the static paths base and target, and the static macros map.
 */
public class Prep {
    static final String APP = "com.of.tiktokgiveaway";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set first in main; unpack, writeTestConfig and relocateParcelize resolve their paths against
     * these.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // Made absolute so the paths written into test_config.properties do not depend on the
        // working directory.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // kapt keeps what it generated last time, and a stale Hilt component breaks the next build.
        // So do the app's classes compiled last time: Hilt takes its root as already processed.
        for (String stale : List.of("generated-sources/kapt", "kaptStubs", "kapt-classes", "classes/com/of", "classes/hilt_aggregated_deps",
                "classes/dagger/hilt/internal/aggregatedroot/codegen", "classes/dagger/hilt/internal/componenttreedeps/codegen",
                "classes/dagger/hilt/internal/processedrootsentinel/codegen"))
            deleteTree(target.resolve(stale));
        // Maps each library package to its R.txt lines. The TreeMap orders the library R classes
        // by package, and each set merges and dedupes lines from AARs that share a package.
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        List<Path> libRes = new ArrayList<>();
        unpack(target.resolve("aar"), target.resolve("classes"), libSymbols, libRes);
        // For test AARs, jars go to test-classes and their R.txt symbols still join libSymbols.
        // The null list makes unpack skip their res/ entries entirely.
        unpack(target.resolve("aar-test"), target.resolve("test-classes"), libSymbols, null);
        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("aapt");
        Files.createDirectories(symbols);
        // The app's res comes first, then each library folder in unpack's sorted order.
        // --auto-add-overlay lets those later folders add resources the app lacks, and
        // --output-text-symbols writes the R.txt that writeR reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-F", target.resolve("resources.ap_").toString(), "-m", "-J", symbols.toString(),
                "--output-text-symbols", symbols.toString(), "-S", base.resolve("src/main/res").toString()));
        for (Path p : libRes) { cmd.add("-S"); cmd.add(p.toString()); }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        writeR(symbols.resolve("R.txt"), gen, libSymbols);
        // Must follow writeR, because writeR empties gen and recreates the app's package folder,
        // which writeBuildConfig writes into without creating it.
        writeBuildConfig(gen, args[1], args[2]);
        writeTestConfig();
        relocateParcelize();
    }

    // ---- AARs ----
    static void unpack(Path aars, Path classes, Map<String, Set<String>> libSymbols, List<Path> libRes) throws IOException {
        if (!Files.isDirectory(aars)) return;
        List<Path> files;
        // Sorted so every run gives the same result: a later AAR overwrites same-named classes
        // from an earlier one, and the -S order given to aapt follows this order.
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = target.resolve("aar-res").resolve(name);
            // Cleared so that files dropped from an AAR since the last run do not linger under
            // aar-res.
            deleteTree(res);
            String pkg = null;
            List<String> rtxt = List.of();
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml")) {
                        // The first package="..." match names the library; with no match, pkg
                        // stays null and this AAR's R.txt is ignored.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        rtxt = Arrays.asList(read(zip, e).split("\n"));
                    } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && libRes != null) {
                        String dir = n.split("/")[1];
                        Matcher v = Pattern.compile("-v(\\d+)$").matcher(dir);
                        // A folder whose name ends in an API qualifier of 30 or more is skipped:
                        // values-v31 and values-night-v30 are dropped, while values-v21 is kept.
                        if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        if (n.endsWith(".xml")) Files.writeString(out, fixXml(read(zip, e), dir));
                        else try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out); }
                        hasRes = true;
                    }
                }
            }
            // The app's own package is skipped, since otherwise writeR would write a second R over
            // the app's R.
            if (pkg != null && !pkg.equals(APP)) {
                Set<String> set = libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
                for (String line : rtxt) if (!line.isBlank()) set.add(line.trim());
            }
            if (hasRes) libRes.add(res);
        }
    }

    static void extractJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so META-INF/MANIFEST.MF is skipped while
            // META-INF/services/ files and *.kotlin_module files are kept. All other entries are
            // kept too, except directories and module-info.class.
            if (e.isDirectory() || n.equals("module-info.class") || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // The forms that aapt v1 does not accept, rewritten into ones it does.
    static final Map<String, String> macros = new HashMap<>();
    /**
     * Works on raw text with regexes, so a form is only rewritten when its attribute order,
     * spacing and quoting match a pattern exactly. Values folders also get their macro definitions
     * collected.
     */
    static String fixXml(String xml, String dir) {
        if (dir.startsWith("values")) {
            // Definitions go into the static macros map, which is shared across files and AARs. A
            // @macro/ reference resolves only if its definition was read earlier or in the same
            // file; otherwise it becomes @null.
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(xml);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            xml = m.replaceAll("");
            xml = xml.replaceAll("<id name=", "<item type=\"id\" name=");
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
            // Example: <dimen name="w">50%</dimen> becomes <item type="dimen" name="w"
            // format="fraction">50%</item>.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
            xml = xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        }
        // In layouts "@id/ becomes "@+id/, so an id that is referenced there but declared nowhere
        // gets created.
        if (dir.startsWith("layout")) xml = xml.replace("\"@id/", "\"@+id/");
        xml = xml.replaceAll("\\s(android|app):lStar=\"[^\"]*\"", "");
        // Up to three passes resolve chained macros: with a = @macro/b and b = 4dp, pass one
        // leaves @macro/b and pass two leaves 4dp. A longer chain stays unresolved.
        for (int i = 0; i < 3 && xml.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(xml);
            xml = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), "@null")));
        }
        return xml;
    }

    // ---- R ----
    record Sym(String type, String name, String value, boolean array) {}

    /**
     * Symbols are keyed by "type/name", e.g. "styleable/Foo". The app map keeps R.txt order, and
     * replacing a key keeps its position.
     */
    static void writeR(Path appRtxt, Path gen, Map<String, Set<String>> libSymbols) throws IOException {
        Map<String, Sym> app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(appRtxt)) {
            Sym s = parse(line);
            if (s != null) app.put(s.type + "/" + s.name, s);
        }
        // Framework attributes newer than aapt's framework (android:lStar) were dropped from the
        // libraries' styleables; put them back with their fixed framework ids, in id order.
        for (Set<String> lines : libSymbols.values()) {
            Map<String, Sym> lib = new HashMap<>();
            for (String l : lines) { Sym s = parse(l); if (s != null) lib.put(s.type + "/" + s.name, s); }
            for (Sym s : lib.values()) {
                if (!s.type.equals("styleable") || s.array || app.containsKey("styleable/" + s.name)) continue;
                // Example: "Foo_android_lStar" splits at the first "_android_" into styleable
                // "Foo".
                int cut = s.name.indexOf("_android_");
                if (cut < 0) continue;
                String styleable = s.name.substring(0, cut);
                Sym libArray = lib.get("styleable/" + styleable), appArray = app.get("styleable/" + styleable);
                if (libArray == null || appArray == null) continue;
                // The library entry's value indexes the library's own array, so the id found there
                // is the attribute's id: value "2" picks the third id.
                String id = ids(libArray.value).get(Integer.parseInt(s.value));
                addStyleableAttr(app, styleable, s.name, id);
            }
        }
        // Emptied so that R classes of libraries no longer unpacked disappear; this also removes
        // the previous BuildConfig.
        deleteTree(gen);
        writeRClass(gen, APP, app.values());
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            List<Sym> syms = new ArrayList<>();
            for (String l : e.getValue()) {
                Sym s = parse(l);
                if (s == null) continue;
                Sym a = app.get(s.type + "/" + s.name);
                // Each library R lists only its own symbols, but with the app's final values. A
                // symbol aapt did not produce gets 0, or { } for an array.
                syms.add(a != null ? a : new Sym(s.type, s.name, s.array ? "{ }" : "0", s.array));
            }
            writeRClass(gen, e.getKey(), syms);
        }
    }

    /**
     * Inserts id into the app's array for styleable, keeps the ids in ascending numeric order
     * (Long.decode reads the 0x form), and renumbers that styleable's index entries. Example: {10,
     * 30} with X_a = 0 and X_b = 1, adding 20 as X_android_lStar, gives {10, 20, 30} with X_a = 0,
     * X_android_lStar = 1 and X_b = 2.
     */
    static void addStyleableAttr(Map<String, Sym> app, String styleable, String entry, String id) {
        List<String> names = new ArrayList<>();
        for (Sym s : app.values()) if (s.type.equals("styleable") && !s.array && s.name.startsWith(styleable + "_")) names.add(s.name);
        Sym array = app.get("styleable/" + styleable);
        List<String> values = ids(array.value);
        String[] byIndex = new String[values.size()];
        // byIndex maps each array position to an entry name. Indexes past the array end are
        // ignored, and unnamed positions stay null and get no entry.
        for (String n : names) { int i = Integer.parseInt(app.get("styleable/" + n).value); if (i < byIndex.length) byIndex[i] = n; }
        List<String[]> pairs = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) pairs.add(new String[]{values.get(i), byIndex[i]});
        pairs.add(new String[]{id, entry});
        pairs.sort(Comparator.comparingLong(p -> Long.decode(p[0])));
        app.put("styleable/" + styleable, new Sym("styleable", styleable,
                "{ " + pairs.stream().map(p -> p[0]).collect(Collectors.joining(", ")) + " }", true));
        for (int i = 0; i < pairs.size(); i++)
            if (pairs.get(i)[1] != null) app.put("styleable/" + pairs.get(i)[1], new Sym("styleable", pairs.get(i)[1], String.valueOf(i), false));
    }

    static List<String> ids(String array) {
        String inner = array.replaceAll("[{}]", "").trim();
        return inner.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(inner.split("\\s*,\\s*")));
    }

    static Sym parse(String line) {
        // Splits into at most four fields, so an array value keeps its spaces: "int[] styleable
        // Foo { 1, 2 }" gives name Foo, value "{ 1, 2 }" and array true. Shorter lines give null.
        String[] p = line.trim().split("\\s+", 4);
        if (p.length < 4) return null;
        return new Sym(p[1], p[2], p[3], p[0].equals("int[]"));
    }

    /**
     * Writes one nested class per resource type in alphabetical order, with fields in the given
     * order. Values are pasted into the source unchanged.
     */
    static void writeRClass(Path gen, String pkg, Collection<Sym> syms) throws IOException {
        Map<String, List<Sym>> byType = new TreeMap<>();
        for (Sym s : syms) byType.computeIfAbsent(s.type, k -> new ArrayList<>()).add(s);
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<Sym>> e : byType.entrySet()) {
            b.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (Sym s : e.getValue())
                b.append(s.array ? "    public static final int[] " : "    public static final int ")
                        .append(s.name).append(" = ").append(s.value).append(";\n");
            b.append("  }\n");
        }
        b.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, b);
    }

    // ---- BuildConfig: the backend's address and the token positions are build settings ----
    static void writeBuildConfig(Path gen, String backendUrl, String positions) throws IOException {
        // Each position is trimmed and quoted: "1, 2,3" gives "1", "2", "3".
        String array = Arrays.stream(positions.split(",")).map(s -> "\"" + s.trim() + "\"").collect(Collectors.joining(", "));
        Path out = gen.resolve(APP.replace('.', '/')).resolve("BuildConfig.java");
        Files.writeString(out, "package " + APP + ";\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = true;\n"
                + "  public static final String APPLICATION_ID = \"" + APP + "\";\n"
                + "  public static final String VERSION_NAME = \"1.1.9\";\n"
                + "  public static final String BASE_URL = \"" + backendUrl + "\";\n"
                + "  public static final String[] URL_ARRAY = { " + array + " };\n}\n");
    }

    /**
     * Points Robolectric at the aapt output and the app manifest, both by absolute path because
     * base is absolute.
     */
    static void writeTestConfig() throws IOException {
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Files.writeString(out, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP + "\n");
    }

    // ---- parcelize: the published plugin is built against the embeddable compiler, whose
    // IntelliJ classes are relocated; map those names back for kotlin-maven-plugin's compiler ----
    static void relocateParcelize() throws IOException {
        Path dir = target.resolve("plugins");
        Path in;
        // Uses the first listed file whose name starts with kotlin-parcelize-compiler; if there is
        // none, orElseThrow fails the step.
        try (Stream<Path> s = Files.list(dir)) { in = s.filter(p -> p.getFileName().toString().startsWith("kotlin-parcelize-compiler")).findFirst().orElseThrow(); }
        Path out = dir.resolve("parcelize.jar");
        // Each entry keeps only its name. .class entries get their constant pools rewritten, and
        // other entries pass through.
        try (ZipFile zip = new ZipFile(in.toFile()); ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                if (e.getName().endsWith(".class")) data = relocate(data);
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
            }
        }
    }

    /**
     * Rewrites only the constant pool. Each UTF-8 constant has the relocated IntelliJ prefix, in
     * slash or dot form, cut back to the plain one, and other constants are copied at their exact
     * size. The rest of the class refers to constants by index, not by byte offset, so it is
     * copied as is even though string lengths change.
     */
    static byte[] relocate(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indexes run from 1 to count - 1. Long and double constants take two slots, hence
        // the extra i++.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> out.writeUTF(in.readUTF().replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/")
                        .replace("org.jetbrains.kotlin.com.intellij.", "com.intellij."));
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                default -> throw new IOException("constant tag " + tag);
            }
        }
        in.transferTo(out);
        return bytes.toByteArray();
    }

    // ---- helpers ----
    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order deletes children before their folder; a missing path is a no-op.
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
