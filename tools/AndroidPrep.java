/*
 * Prepares Android resources and classes so a plain JDK and Maven build can compile and test the
 * app. First, `main` unpacks each AAR and copies its jars' classes into the class output. For
 * main-scope AARs it also gathers manifest packages and res/ folders into the shared `packages`,
 * `resDirs` and `macros` collections. It then collects macros across every res folder before
 * rewriting any of them, runs aapt once, and patches the R.java files it produced. Finally it
 * writes the Robolectric config and builds the Kotlin source view.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources) with the JDK's single-file launcher:
 * puts each AAR's classes on the class path, makes R with Debian's aapt from the app's and the
 * libraries' res/ (rewritten where aapt v1 can't read aapt2-era syntax), and writes Robolectric's
 * test_config.properties. Arguments: project dir, build dir.
 * Also lays out target/kotlin-src, the Kotlin compiler's only view of src/main/java (see kotlinView).
 */
public class AndroidPrep {
    /**
     * Passed to aapt as --custom-package for R, and removed from the extra packages so it is not
     * generated twice.
     */
    static final String APP_PACKAGE = "com.mh.apps.m.launcher";
    /**
     * Seeds the package set so R classes are also generated under these package names.
     */
    static final String[] CODE_PACKAGES = {"com.mh.xiaomilauncher"};
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project dir and args[1] is the build dir; neither is checked, so a
        // missing argument throws.
        Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        Path work = target.resolve("aar"), rDir = target.resolve("generated-sources/r");
        // Both outputs are cleared first so nothing from an AAR that has since been removed
        // survives into this run.
        deleteTree(work);
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<Path> resDirs = new ArrayList<>();
        // A TreeSet keeps the --extra-packages list sorted and free of duplicates.
        Set<String> packages = new TreeSet<>(Arrays.asList(CODE_PACKAGES));
        Map<String, String> macros = new HashMap<>();

        for (String scope : new String[]{"main", "test"}) {
            Path aars = target.resolve("aars/" + scope);
            if (!Files.isDirectory(aars)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (Path aar : sorted(aars)) {
                // For example, "foo-1.2.aar" becomes "foo-1.2", the name of its extraction folder.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = work.resolve("lib").resolve(name);
                unzip(aar, out);
                for (Path jar : jarsOf(out)) unzipClasses(jar, classes);
                // Test-scope AARs contribute only classes, not packages or resources.
                if (scope.equals("test")) continue;
                Path manifest = out.resolve("AndroidManifest.xml");
                if (Files.exists(manifest)) {
                    // Uses the first package attribute found in the raw manifest text; no XML
                    // parsing is done.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                    if (m.find()) packages.add(m.group(1));
                }
                Path res = out.resolve("res");
                if (Files.isDirectory(res)) resDirs.add(res);
            }
        }
        Path appRes = work.resolve("app0/res");
        copyTree(base.resolve("src/main/res"), appRes);
        // Putting the app's res first gives it precedence, since aapt v1 prefers the earliest
        // matching -S directory.
        resDirs.add(0, appRes);
        packages.remove(APP_PACKAGE);

        // Every macro must be collected before any folder is sanitized, because sanitize strips
        // the definitions and a reference in one folder may use a macro defined in another.
        for (Path res : resDirs) collectMacros(res, macros);
        for (Path res : resDirs) sanitize(res, macros);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--custom-package", APP_PACKAGE,
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        // One -S per folder, in resDirs order, so the app's folder comes first.
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's own output, and a non-zero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // This must run after aapt, because it edits the R.java files aapt just wrote.
        aliasLStar(rDir);
        // Written under test-classes so the file sits on the test class path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        kotlinView(base, target.resolve("kotlin-src"));
    }

    /**
     * kotlinc reads every .java file under its source roots to resolve names. So that Kotlin sees what
     * javac builds and nothing else, it gets target/kotlin-src: links to the .kt and .java files of
     * src/main/java that pom.xml's <exclude> list leaves in. Excluded files stay unseen by both compilers.
     */
    static void kotlinView(Path base, Path view) throws IOException {
        // The view is rebuilt from scratch, so removed sources and newly excluded files drop out,
        // and createSymbolicLink never finds an existing link.
        deleteTree(view);
        Files.createDirectories(view);
        Set<String> excluded = new HashSet<>();
        // Exclude entries are matched as exact relative paths such as "a/b/C.java"; an entry
        // containing wildcards matches nothing here.
        Matcher m = Pattern.compile("<exclude>([^<]*)</exclude>").matcher(Files.readString(base.resolve("pom.xml")));
        while (m.find()) excluded.add(m.group(1).trim());
        Path src = base.resolve("src/main/java");
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                // Separators are normalized to '/' so the comparison with pom entries also holds
                // on Windows.
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (!(rel.endsWith(".java") || rel.endsWith(".kt")) || excluded.contains(rel)) continue;
                Path link = view.resolve(rel);
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, f.toAbsolutePath());
            }
        }
    }

    static List<Path> sorted(Path dir) throws IOException {
        // Sorting gives a stable order, so extraction and overwrites happen the same way on every
        // run.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static List<Path> jarsOf(Path aar) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs"))) {
            for (Path j : sorted(aar.resolve("libs"))) if (j.toString().endsWith(".jar")) jars.add(j);
        }
        return jars;
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = out.resolve(e.getName()).normalize();
                // Entries that normalize outside `out` (for example "../x") are skipped;
                // directories are created on demand instead.
                if (!dest.startsWith(out) || e.isDirectory()) continue;
                Files.createDirectories(dest.getParent());
                // Reading from the ZipInputStream copies only the current entry's bytes.
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Jar manifests, module descriptors and signature files are kept out of the class
                // folder that all jars share.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                        || n.matches("META-INF/.*\\.(SF|RSA|DSA|EC)")) continue;
                Path dest = out.resolve(n).normalize();
                if (!dest.startsWith(out)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        Files.createDirectories(to);
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path src : (Iterable<Path>) s::iterator) {
                // The relative path is resolved as a string so `from` and `to` can be on different
                // file systems.
                Path dest = to.resolve(from.relativize(src).toString());
                if (Files.isDirectory(src)) Files.createDirectories(dest);
                else Files.copy(src, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parent, so each directory is empty by the
            // time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Sorted so that, when two files define the same macro name, the later path's value
            // consistently wins.
            return s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * DOTALL lets a macro body span lines, and the non-greedy body stops at the first closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /** Rewrites what aapt v1 (API 29) can't read; drops folders for API 30 and later. */
    static void sanitize(Path res, Map<String, String> macros) throws IOException {
        for (Path dir : sorted(res)) {
            // For example, "values-v31" and "drawable-v30-night" are deleted, while
            // "mipmap-anydpi-v26" and "layout" are kept.
            Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(dir.getFileName().toString());
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(dir);
        }
        Set<String> referenced = new TreeSet<>(), declared = new HashSet<>();
        Pattern ref = Pattern.compile("@id/([A-Za-z0-9_.]+)");
        Pattern item = Pattern.compile("<item\\b[^>]*>"), name = Pattern.compile("name=\"([^\"]+)\"");
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
            // Macro definitions are removed because aapt v1 does not know the <macro> element.
            s = MACRO.matcher(s).replaceAll("");
            Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), "")));
            mm.appendTail(sb);
            s = sb.toString();
            // For example, <id name="x"/> becomes <item type="id" name="x"/>, which is also what
            // the declared-id scan below looks for.
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Only dimens whose value ends in %, such as 50%, are turned into typed items.
            s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // lStar is dropped here; aliasLStar later gives R the android_lStar index.
            s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            s = s.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
            // These two rewrites strip format from android: attr references, whichever side of
            // name it appears on.
            s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            s = s.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            // Files are only rewritten when something changed.
            if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
            // References are counted in every XML file after rewriting; declarations are counted
            // only in values* folders.
            Matcher r = ref.matcher(s);
            while (r.find()) referenced.add(r.group(1));
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher d = item.matcher(s);
                while (d.find()) {
                    Matcher n = name.matcher(d.group());
                    if (d.group().contains("type=\"id\"") && n.find()) declared.add(n.group(1));
                }
            }
        }
        // Ids that are referenced but never declared in this folder are declared in a generated
        // file. For example, a layout using @id/foo with no <item type="id" name="foo"/> gets one.
        referenced.removeAll(declared);
        if (referenced.isEmpty()) return;
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : referenced) ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(res.resolve("values"));
        // One file per res folder, overwritten on each run.
        Files.writeString(res.resolve("values/aapt1_forward_ids.xml"), ids.append("</resources>\n").toString());
    }

    /** core reads android:lStar first; aapt v1 can't declare it, so point it at app:lStar's index. */
    static void aliasLStar(Path rDir) throws IOException {
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path f : s.filter(x -> x.toString().endsWith("R.java")).collect(Collectors.toList())) {
                String src = Files.readString(f);
                // Matches both final and non-final fields; group 2 holds the index value.
                Matcher m = Pattern.compile("public static (final )?int ColorStateListItem_lStar\\s*=\\s*(\\d+);").matcher(src);
                // Skipped when the alias already exists, so a rerun does not add a duplicate
                // field.
                if (m.find() && !src.contains("ColorStateListItem_android_lStar")) {
                    // The alias is inserted directly after the lStar field and carries the same
                    // index.
                    Files.writeString(f, src.replace(m.group(), m.group()
                            + "\n    public static final int ColorStateListItem_android_lStar = " + m.group(2) + ";"));
                }
            }
        }
    }
}
