/*
 * Builds an Android app's compile inputs without Gradle, in three stages that run in order. First
 * it prepares each AAR in target/aars, taken in name order: it unpacks the archive into
 * target/aar/NAME, merges its classes into target/classes and rewrites its res/ XML. An AAR whose
 * directory already exists is not unpacked again, but its res/ and package are still collected.
 * Next it runs aapt once over the app's res and every collected res directory. Last it reopens the
 * app's R and writes an R for each library package that has a non-empty R.txt.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step that the pom runs before compiling (see ../shared/BUILD.md): unpacks the AARs that
 * maven-dependency-plugin copied to target/aars, puts their classes into target/classes (the
 * support-library ones rewritten to androidx by jetifier), links the app's and the AARs' res/ with
 * Debian's aapt into target/resources.ap_ and writes R for the app and for each library package.
 * Usage: java Prepare.java BASEDIR FRAMEWORK_RES_APK
 */
public class Prepare {
    /**
     * Must equal the package aapt writes the app's R into: the R path is built from it, every
     * library R extends its nested classes, and it is dropped from the library set so the app's R
     * is not overwritten.
     */
    static final String APP_PACKAGE = "com.xl.zhongjuteng";

    /**
     * args[0] is the project base directory and args[1] the framework res APK passed to aapt with
     * -I; a missing argument throws ArrayIndexOutOfBoundsException before any work.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path genR = target.resolve("generated-sources/r");
        List<Path> resDirs = new ArrayList<>();
        // A TreeSet drops duplicate manifest packages, so two AARs with the same package yield one
        // R, and it keeps the generated files in a stable order.
        Set<String> libPackages = new TreeSet<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the order in which AARs are unpacked and the order of their -S
            // arguments to aapt, so repeated builds give the same result.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // Strips only a trailing ".aar", e.g. "foo-1.0.aar" becomes "foo-1.0", which names
            // both the unpack directory and any jetified copy.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            // An existing directory counts as done: nothing is unpacked, merged or rewritten
            // again, so deleting target/aar/NAME is what forces this AAR to be redone.
            if (!Files.isDirectory(dir)) {
                Path source = aar;
                if (name.startsWith("refresh-")) {
                    // The rewritten copy goes to target/jetified/NAME.aar and is unpacked in place
                    // of the original.
                    source = Files.createDirectories(target.resolve("jetified")).resolve(name + ".aar");
                    jetify(aar, source);
                }
                unzip(source, dir);
                Path jar = dir.resolve("classes.jar");
                // Every AAR's classes land in the one target/classes tree; unzip replaces existing
                // files, so on a clash the AAR later in sorted order wins.
                if (Files.exists(jar)) unzip(jar, classes);
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        for (Path lib : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                            unzip(lib, classes);
                        }
                    }
                }
                // Runs only on a fresh unpack; rewriteRes returns at once when the AAR has no res
                // directory.
                rewriteRes(dir.resolve("res"));
            }
            // Collected on every run, including when unpacking was skipped, so aapt always sees
            // every AAR's resources.
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            Path rTxt = dir.resolve("R.txt");
            // Only AARs with a non-empty R.txt get a library R; the package is the first
            // package="..." in the unpacked manifest, and read throws if the manifest is absent.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
                if (m.find()) libPackages.add(m.group(1));
            }
        }

        // -m makes aapt create package directories under the -J output and --non-constant-id keeps
        // R fields non-final; the app's res is the first -S, ahead of every AAR's res.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[1], "-A", base.resolve("src/main/assets").toString(),
                "-J", Files.createDirectories(genR).toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        // inheritIO sends aapt's output to this console; a nonzero exit stops the build before any
        // R file is touched.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R: nested classes made open so that each library's R can extend them.
        Path appR = genR.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // Only nested classes match "public static final class ", so the outer "public final class
        // R" stays final while its inner classes become extendable.
        String r = read(appR).replace("public static final class ", "public static class ");
        Files.write(appR, r.getBytes(StandardCharsets.UTF_8));
        List<String> types = new ArrayList<>();
        // Collects every resource type name from the app's R in file order, e.g. attr, id and
        // layout if those are present.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) types.add(m.group(1));
        // Removed so that an AAR declaring the app's own package cannot overwrite the app's R.
        libPackages.remove(APP_PACKAGE);
        for (String pkg : libPackages) {
            // Each library R holds empty subclasses, e.g. "public static class id extends <app
            // package>.R.id {}", so a library's R.id.x resolves by inheritance to the app's field.
            StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
            for (String type : types) {
                sb.append("    public static class ").append(type).append(" extends ").append(APP_PACKAGE)
                        .append(".R.").append(type).append(" {}\n");
            }
            // Directories are created per package path, e.g. a.b.c becomes a/b/c/R.java under
            // target/generated-sources/r.
            Path out = Files.createDirectories(genR.resolve(pkg.replace('.', '/'))).resolve("R.java");
            Files.write(out, sb.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Rewrites the resource syntax that aapt v1 rejects (each rule in ../shared/BUILD.md). */
    static void rewriteRes(Path res) throws IOException {
        // AARs without resources have no res folder; nothing to do.
        if (!Files.isDirectory(res)) return;
        List<Path> folders;
        try (Stream<Path> s = Files.list(res)) {
            folders = s.collect(Collectors.toList());
        }
        for (Path folder : folders) {
            String name = folder.getFileName().toString();
            // A folder whose name ends in -vN with N above 29 is deleted whole, e.g. values-v31
            // goes and values-v29 stays; a qualifier not at the end, as in values-v31-land, does
            // not match.
            Matcher v = Pattern.compile("-v(\\d+)$").matcher(name);
            if (v.find() && Integer.parseInt(v.group(1)) > 29) {
                delete(folder);
                continue;
            }
            // values* folders get the value-syntax rewrites; every other folder gets only the @id
            // to @+id rewrite.
            boolean values = name.startsWith("values");
            List<Path> files;
            try (Stream<Path> s = Files.list(folder)) {
                files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            for (Path file : files) {
                String text = read(file);
                // Rewrites, in order: <id name="x"/> becomes <item type="id" name="x"/>; format is
                // dropped from an android: attr with format after or before name; <dimen
                // name="w">50%</dimen> becomes a fraction item holding 50%; elsewhere "@id/x"
                // becomes "@+id/x".
                String fixed = values
                        ? text.replaceAll("<id\\s+name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("(<attr\\s+name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1")
                            .replaceAll("<dimen\\s+name=\"([^\"]*)\">([^<]*%)</dimen>",
                                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>")
                        : text.replace("\"@id/", "\"@+id/");
                // Writes back only files that changed, so untouched files keep their timestamps.
                if (!fixed.equals(text)) Files.write(file, fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void jetify(Path in, Path out) {
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(Set.of(new FileMapping(in.toFile(), out.toFile())), true, false);
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dir, e.g. "../x", are skipped, as is
                // everything under META-INF/.
                if (!out.startsWith(dir) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads the ZipInputStream only up to the end of the current entry;
                    // REPLACE_EXISTING lets a later archive overwrite files from an earlier one.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void delete(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * Decodes the whole file as UTF-8; the same charset is used when rewritten files are written
     * back.
     */
    static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
