#!/usr/bin/env python3
"""Rewrites the pom's exclude list: every file of src/main/java and stubs/ that does not compile yet.

Usage (from the project's root, after one `mvn -B generate-sources`): python3 build-tools/admit.py
It compiles every Java and Kotlin file of src/main/java and stubs/ (pieces named like A.2.java left out)
against the libraries alone, drops the files that javac or kotlinc reports errors in, and
repeats until the rest compiles together (target/admit-rounds.txt keeps each round's errors); the dropped files, and the pieces, become the list
between the excludes:begin and excludes:end markers of pom.xml. Test files that don't compile
against the rest likewise go between test-excludes:begin and test-excludes:end.
"""
import glob, os, re, shutil, subprocess, sys, tempfile

M2 = os.path.expanduser("~/.m2/repository")
SRC = "src/main/java"


def libs(scope="compile"):
    out = f"target/cp-{scope}.txt"
    subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-DincludeScope=" + scope,
                    "-Dmdep.outputFile=" + out], check=True)
    jars = [j for j in open(out).read().strip().split(":") if j]
    jars += glob.glob("target/aar/main/*/classes.jar") + glob.glob("target/aar/main/*/libs/*.jar")
    if scope == "test":
        jars += glob.glob("target/aar/test/*/classes.jar")
    return jars


def drop_failing_tests(cp, tmp):
    """The tests that don't compile against what is in the build: for the testExcludes list."""
    tests = set(glob.glob("src/test/java/**/*.java", recursive=True))
    for rnd in range(1, 100):
        if not tests:
            break
        lst = os.path.join(tmp, "tests")
        open(lst, "w").write("\n".join(sorted(tests)))
        out = os.path.join(tmp, "test-out")
        shutil.rmtree(out, ignore_errors=True)
        r = subprocess.run(["javac", "-J-Xmx2g", "-nowarn", "-Xmaxerrs", "100000", "-proc:none", "--release", "17",
                            "-d", out, "-cp", ":".join(cp), "@" + lst], capture_output=True, text=True)
        if r.returncode == 0:
            break
        bad = errors(r.stderr, r"^(\S+\.java):\d+: error:") & tests
        if not bad:
            sys.exit(r.stderr)
        tests -= bad
    every = set(glob.glob("src/test/java/**/*.java", recursive=True))
    return sorted(os.path.relpath(p, "src/test/java") for p in every - tests)


def kotlinc_cp():
    version = re.search(r"<kotlin.version>(.*?)</kotlin.version>", open("pom.xml").read()).group(1)
    names = ["kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime",
             "kotlin-daemon-embeddable"]
    cp = [glob.glob(f"{M2}/org/jetbrains/kotlin/{n}/{version}/{n}-{version}.jar")[0] for n in names]
    cp += glob.glob(f"{M2}/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar")[:1]
    cp += glob.glob(f"{M2}/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar")[:1]
    cp += sorted(glob.glob(f"{M2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar"))[-1:]
    cp += glob.glob(f"{M2}/org/jetbrains/annotations/13.0/annotations-13.0.jar")
    return cp


def errors(text, pattern):
    found = re.findall(pattern, text, re.M)
    return {os.path.normpath(m if isinstance(m, str) else "".join(m)) for m in found}


def main():
    rfiles = glob.glob("target/generated-sources/r/**/*.java", recursive=True)
    if not rfiles:
        sys.exit("no R.java: run `mvn -B generate-sources` first")
    every = sorted(p for root in (SRC, "stubs") for ext in ("java", "kt")
                   for p in glob.glob(f"{root}/**/*.{ext}", recursive=True) if not re.search(r"\.\d+\.java$", p))
    cp = libs()
    tmp = tempfile.mkdtemp()
    left = set(every)
    log = open("target/admit-rounds.txt", "w")
    for rnd in range(1, 200):
        kts = sorted(p for p in left if p.endswith(".kt"))
        javas = sorted(p for p in left if p.endswith(".java"))
        ktout = os.path.join(tmp, "kt")
        shutil.rmtree(ktout, ignore_errors=True)
        if kts:
            r = subprocess.run(["java", "-Xmx4g", "-cp", ":".join(kotlinc_cp()),
                                "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect",
                                "-jvm-target", "17", "-nowarn", "-cp", ":".join(cp), "-d", ktout]
                               + kts + javas + rfiles, capture_output=True, text=True)
            bad = errors(r.stdout + r.stderr, r"^(?:e: (?:file://)?(\S+?\.kt):\d+:\d+|(\S+?\.kt):\d+:\d+: error:)") & left
            if r.returncode and not bad:
                sys.exit(r.stdout + r.stderr)
            if bad:
                print(f"round {rnd}: kotlinc drops {len(bad)}", flush=True)
                log.write(f"## round {rnd} kotlinc: {' '.join(sorted(bad))}\n" + r.stdout + r.stderr)
                left -= bad
                continue
        lst = os.path.join(tmp, "srcs")
        open(lst, "w").write("\n".join(javas + rfiles))
        out = os.path.join(tmp, "out")
        shutil.rmtree(out, ignore_errors=True)
        r = subprocess.run(["javac", "-J-Xmx6g", "-nowarn", "-Xmaxerrs", "1000000", "-proc:none", "--release", "17",
                            "-d", out, "-cp", ":".join(cp + ([ktout] if kts else [])), "@" + lst],
                           capture_output=True, text=True)
        bad = errors(r.stderr, r"^(\S+\.java):\d+: error:") & left
        if r.returncode == 0:
            break
        if not bad:
            sys.exit(r.stderr)
        print(f"round {rnd}: javac drops {len(bad)}", flush=True)
        log.write(f"## round {rnd} javac: {' '.join(sorted(bad))}\n" + r.stderr)
        left -= bad
    test_excluded = drop_failing_tests(libs("test") + [out] + ([ktout] if kts else []), tmp)
    pieces = [p for p in glob.glob(SRC + "/**/*.java", recursive=True) if re.search(r"\.\d+\.java$", p)]
    excluded = sorted((set(every) - left) | set(pieces))
    pom = open("pom.xml").read()
    body = "".join(f"              <exclude>{e}</exclude>\n" for e in excluded)
    pom = re.sub(r"(<!-- excludes:begin -->\n).*?(\s*<!-- excludes:end -->)",
                 lambda m: m.group(1) + body.rstrip("\n") + m.group(2), pom, flags=re.S)
    body = "".join(f"              <testExclude>{e}</testExclude>\n" for e in test_excluded)
    pom = re.sub(r"(<!-- test-excludes:begin -->\n).*?(\s*<!-- test-excludes:end -->)",
                 lambda m: m.group(1) + body.rstrip("\n") + m.group(2), pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"{len(left)} of {len(every)} files compile; {len(excluded)} excluded; "
          f"{len(test_excluded)} tests excluded")


main()
